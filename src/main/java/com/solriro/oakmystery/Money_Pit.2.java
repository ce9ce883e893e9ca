package com.solriro.oakmystery;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class Money_Pit extends AppCompatActivity
{
/**
 * worlds selects the background in _setbg. x and y are the player's cell and are used as whole
 * numbers through long casts.
 */
private double worlds = 0;
private double x = 0;
private double y = 0;

private HashMap<String, Object> drawisland = new HashMap<String, Object>();

private String blocks = "";

private ArrayList<String> notpositions = new ArrayList<>();

private ImageView imageview1;
private ImageView imageview2;
private ImageView imageview3;
private ImageView imageview4;
private ImageView imageview5;
private ImageView imageview6;
private ImageView imageview7;
private ImageView imageview8;
private ImageView imageview9;
private ImageView ineract_topimg;
private ImageView imageview11;
private ImageView imageview12;
private ImageView imageview13;
private ImageView imageview14;
private ImageView interact_left_img;
private ImageView interact_right_img;
private ImageView imageview18;
private ImageView imageview19;
private ImageView imageview20;
private ImageView imageview21;
private ImageView interact_bott_img;
private ImageView imageview23;
private ImageView imageview24;
private ImageView imageview25;
private ImageView imageview26;
private ImageView imageview27;
private ImageView imageview28;
private ImageView imageview29;
private ImageView imageview30;
private ImageView imageview31;
private ImageView imageview32;
private ImageView imageview33;
private ImageView imageview34;
private ImageView imageview35;
private ImageView imageview36;
private ImageView player;
private SharedPreferences settings;
private SharedPreferences movedata;
private SharedPreferences movedatadig;
private SharedPreferences movedataspeeddig;
private SharedPreferences toolselected;

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
private void _set_img_gone(final View _speedimg) {
_speedimg.setVisibility(View.GONE);
}


/**
 * Hides all 35 grid cells around the player. The player view itself is not touched.
 */
private void _img_gone() {
_set_img_gone(imageview1);
_set_img_gone(imageview2);
_set_img_gone(imageview3);
_set_img_gone(imageview4);
_set_img_gone(imageview5);
_set_img_gone(imageview6);
_set_img_gone(imageview7);
_set_img_gone(imageview8);
_set_img_gone(imageview9);
_set_img_gone(ineract_topimg);
_set_img_gone(imageview11);
_set_img_gone(imageview12);
_set_img_gone(imageview13);
_set_img_gone(imageview14);
_set_img_gone(interact_left_img);
_set_img_gone(interact_right_img);
_set_img_gone(imageview18);
_set_img_gone(imageview19);
_set_img_gone(imageview20);
_set_img_gone(imageview21);
_set_img_gone(interact_bott_img);
_set_img_gone(imageview23);
_set_img_gone(imageview24);
_set_img_gone(imageview25);
_set_img_gone(imageview26);
_set_img_gone(imageview27);
_set_img_gone(imageview28);
_set_img_gone(imageview29);
_set_img_gone(imageview30);
_set_img_gone(imageview31);
_set_img_gone(imageview32);
_set_img_gone(imageview33);
_set_img_gone(imageview34);
_set_img_gone(imageview35);
_set_img_gone(imageview36);
}


private void _m1() {
// Row y+2, columns x-3 to x+2, fills imageview1 to imageview6. Each later row is one lower in y,
// down to y-3 in _m31 to _m36. The grid is 6 wide with the player in the fourth column.
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y + 2)), imageview1);
}

private void _m2() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y + 2)), imageview2);
}

private void _m3() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y + 2)), imageview3);
}

private void _m4() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y + 2)), imageview4);
}

private void _m5() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y + 2)), imageview5);
}

private void _m6() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y + 2)), imageview6);
}

private void _m7() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y + 1)), imageview7);
}

private void _m8() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y + 1)), imageview8);
}

private void _m9() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y + 1)), imageview9);
}

private void _m10() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), ineract_topimg);
}

private void _m11() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y + 1)), imageview11);
}

private void _m12() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y + 1)), imageview12);
}

private void _m13() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y)), imageview13);
}

private void _m14() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y)), imageview14);
}

private void _m15() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y)), interact_left_img);
}

//player tile
private void _m16() {
// The player's cell is never read from movedataspeeddig; it only gets the player background.
_set_players_bg_img();
}

private void _m17() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y)), interact_right_img);
}

private void _m18() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y)), imageview18);
}

private void _m19() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y - 1)), imageview19);
}

private void _m20() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y - 1)), imageview20);
}

private void _m21() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y - 1)), imageview21);
}

private void _m22() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y - 1)), interact_bott_img);
}

private void _m23() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y - 1)), imageview23);
}

private void _m24() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y - 1)), imageview24);
}

private void _m25() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y - 2)), imageview25);
}

private void _m26() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y - 2)), imageview26);
}

private void _m27() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y - 2)), imageview27);
}

private void _m28() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y - 2)), imageview28);
}

private void _m29() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y - 2)), imageview29);
}

private void _m30() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y - 2)), imageview30);
}

private void _m31() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y - 3)), imageview31);
}

private void _m32() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y - 3)), imageview32);
}

private void _m33() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y - 3)), imageview33);
}

private void _m34() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y - 3)), imageview34);
}

private void _m35() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y - 3)), imageview35);
}

private void _m36() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y - 3)), imageview36);
}


private void _set_m_blocks(final SharedPreferences _data, final String _posx, final String _posy, final ImageView _imgtest) {
// The tile key is the x text followed by the y text with no separator, so x=-3, y=2 reads key
// "-32" and x=12, y=0 reads "120". Each branch repeats the same lookup. A missing key yields ""
// and matches none of them.
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("1")) {
_set_floor_chunks(_imgtest, 1);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("2")) {
_set_floor_chunks(_imgtest, 2);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("3")) {
_set_floor_chunks(_imgtest, 3);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("4")) {
_set_floor_chunks(_imgtest, 4);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("5")) {
_set_floor_chunks(_imgtest, 5);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("6")) {
_set_floor_chunks(_imgtest, 6);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("7")) {
_set_floor_chunks(_imgtest, 7);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("8")) {
_set_floor_chunks(_imgtest, 8);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("9")) {
_set_floor_chunks(_imgtest, 9);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("10")) {
_set_floor_chunks(_imgtest, 10);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("11")) {
_set_floor_chunks(_imgtest, 11);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("12")) {
_set_floor_chunks(_imgtest, 12);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("13")) {
_set_floor_chunks(_imgtest, 13);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("14")) {
_set_floor_chunks(_imgtest, 14);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("15")) {
_set_floor_chunks(_imgtest, 15);
}
else {
// Any stored value outside "1" to "15", including an unset tile, is handed to _set_m_blocks2 with
// the same arguments.
_set_m_blocks2(_data, _posx, _posy, _imgtest);
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}

/**
 * All 36 cells are redrawn from the current x and y, so those fields must be updated, as _moving
 * does, before this runs.
 */
private void _setmap() {
//row-3
_m1();
_m2();
_m3();
_m4();
_m5();
_m6();
//row-2
_m7();
_m8();
_m9();
_m10();
_m11();
_m12();
//row-1
_m13();
_m14();
_m15();
_m16();
_m17();
_m18();
//row0
_m19();
_m20();
_m21();
_m22();
_m23();
_m24();
//row1
_m25();
_m26();
_m27();
_m28();
_m29();
_m30();
//row2
_m31();
_m32();
_m33();
_m34();
_m35();
_m36();
//negmap position y 1 sub images
_mtest();
//negmap position y 2 sub images
_setimgtest2();
//negmap position y 3 sub images
_setimgtest3();
//negmap position y 4 sub images
_imgtest4set();
//negmap position y 5 sub images
_setimgtest5();
//negmap position y 6 sub images
_setimgtest6();
//negmap position y 7 sub images
_setimgtest7();
//negmap position y 8 sub images
_setimgtest8();
}

private void _moving(final double _x, final double _y) {
x = _x;
y = _y;
// Coordinates are stored truncated toward zero, so _x=-2.7 is saved as "-2" while the field keeps
// -2.7. commit() writes synchronously, and X and Y are two separate commits.
movedatadig.edit().putString("X", String.valueOf((long)(_x))).commit();
movedatadig.edit().putString("Y", String.valueOf((long)(_y))).commit();
}


//seta imgs usadas as tiles de caverna
private void _set_sprites(final ImageView _speedimg, final double _block) {
// Code 40 sets the default image and then, in adventure mode only, may add grass behind it.
if (_block == 40) {
_speedimg.setImageResource(R.drawable.default_image);
if (movedata.getString("gamemode", "").equals("adventure")) {
// This reads the player's own position (x, y), not the tile being drawn. Every code-40 tile
// therefore shows grass whenever the player's cell in movedata holds "1" or "2".
if (movedata.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("1")) {
_speedimg.setBackgroundResource(R.drawable.grass1);
}
if (movedata.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("2")) {
_speedimg.setBackgroundResource(R.drawable.grass1);
}
}
}
_set_nature_chunks(_speedimg, _block);
}


//seta as imgs de caverna conforme o bloco salvo da posicao
private void _set_floor_chunks(final ImageView _floor_img, final double _block) {
// Codes 1 and 2 draw the same dirt tile. Codes 3, 4 and 13 set image and background to the same
// drawable.
if (_block == 1) {
//dirt chunk
_floor_img.setBackgroundResource(R.drawable.ndirthd);
_floor_img.setImageResource(R.drawable.emptyimg);
}
if (_block == 2) {
//dirt chunk
_floor_img.setBackgroundResource(R.drawable.ndirthd);
//dirt chunk
_floor_img.setImageResource(R.drawable.emptyimg);
}
if (_block == 3) {
//water chunk
_floor_img.setBackgroundResource(R.drawable.waterchunk);
//water chunk
_floor_img.setImageResource(R.drawable.waterchunk);
}
if (_block == 4) {
//cavern background img
_floor_img.setImageResource(R.drawable.emptyblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 5) {
//stone pixel
_floor_img.setImageResource(R.drawable.boreholedigger3);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 6) {
//stone chunk
_floor_img.setImageResource(R.drawable.rocknewnew);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 7) {
//wood chunk
_floor_img.setImageResource(R.drawable.woodchunkdone);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 8) {
//coin chunk
_floor_img.setImageResource(R.drawable.coinblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 9) {
//coconut chunk
_floor_img.setImageResource(R.drawable.coconutblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 10) {
//rupy chunk
_floor_img.setImageResource(R.drawable.rupydirtblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 11) {
//water pixel
_floor_img.setImageResource(R.drawable.waterchunkdig);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 12) {
//ladder
_floor_img.setImageResource(R.drawable.ladder);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 13) {
//empty chunk
_floor_img.setImageResource(R.drawable.emptyblock);
//empty chunk
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 14) {
//tilebug (tombstone)
_floor_img.setImageResource(R.drawable.tombstone);
//empty tile
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
// Every block code continues through _set_sprites, _set_nature_chunks and then
// _set_special_blocks, so a code handled here is also tested there. The shown ranges 1-14, 40,
// 21-25 and 66-69 do not overlap, so only one set of images is applied. Code 15 gets no image in
// this method.
_set_sprites(_floor_img, _block);
}


private void _set_nature_chunks(final ImageView _speedimg, final double _block) {
if (_block == 21) {
_speedimg.setBackgroundResource(R.drawable.grass1);
//tree
_speedimg.setImageResource(R.drawable.oaktree1);
}
if (_block == 22) {
_speedimg.setBackgroundResource(R.drawable.skyone);
_speedimg.setImageResource(R.drawable.skyone);
}
if (_block == 23) {
_speedimg.setBackgroundResource(R.drawable.skytwo);
_speedimg.setImageResource(R.drawable.skytwo);
}
if (_block == 24) {
_speedimg.setBackgroundResource(R.drawable.skythree);
_speedimg.setImageResource(R.drawable.skythree);
}
if (_block == 25) {
_speedimg.setBackgroundResource(R.drawable.skyfour);
_speedimg.setImageResource(R.drawable.skyfour);
}
if (_block == 66) {
_speedimg.setImageResource(R.drawable.warromleft);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
if (_block == 67) {
_speedimg.setImageResource(R.drawable.warroomright);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
if (_block == 68) {
//rope
_speedimg.setImageResource(R.drawable.skyone);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
if (_block == 69) {
//caves
_speedimg.setImageResource(R.drawable.skyone);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
_set_special_blocks(_speedimg, _block);
}


private void _notpositionslist() {
// The list is cleared and refilled only for the shovel. With any other tool it keeps whatever it
// held before. Entries are block codes in the same string form stored per tile: 6 stone chunk, 11
// water pixel, 14 tilebug.
if (toolselected.getString("speedtool", "").equals("shovel")) {
notpositions.clear();
//stone chunk
notpositions.add("6");
//water pixel
notpositions.add("11");
//tilebug
notpositions.add("14");
}
}


private void _build(final ImageView _block, final String _postx, final String _posty, final String _type) {
// Only when the admin setting holds the expected value is the map redrawn and the build appended
// to the "map" log. Otherwise the tile is stored and nothing is redrawn.
if (settings.getString("admin", "").equals("cheesedoodle")){
blocks = _type;
movedataspeeddig.edit().putString(_postx.concat(_posty), _type).commit();
_setmap();
// A fresh map is made per build so the serialized object carries only this block. It is emptied
// again after use.
drawisland = new HashMap<>();
drawisland.put("block", _type);
drawisland.put("position", _postx.concat(_posty));
// "map" holds JSON objects with "block" and "position" fields, joined by commas with no enclosing
// brackets. The first entry gets no leading comma, and each later build appends ",{...}".
if (movedataspeeddig.getString("map", "").equals("")) {
movedataspeeddig.edit().putString("map", new Gson().toJson(drawisland)).commit();
}
else {
movedataspeeddig.edit().putString("map", movedataspeeddig.getString("map", "").concat(",".concat(new Gson().toJson(drawisland)))).commit();
}
drawisland.clear();
}
else{
movedataspeeddig.edit().putString(_postx.concat(_posty), _type).commit();
}
}


private void _walkright(final double _framectrl) {
_set_players_bg_img();
if (!movedata.getString("gamemode", "").equals("adventure")) {
// Frames 0 to 7 alternate stand and step images: even frames stand, 1 and 5 use minerdigr2, and 3
// and 7 use minerdigr3. Any other value leaves the previous image in place. In adventure mode only
// the background changes.
if (_framectrl == 0) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 1) {
//right 1
player.setImageResource(R.drawable.minerdigr2);
}
if (_framectrl == 2) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 3) {
//right 3
player.setImageResource(R.drawable.minerdigr3);
}
if (_framectrl == 4) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 5) {
//right 1
player.setImageResource(R.drawable.minerdigr2);
}
if (_framectrl == 6) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 7) {
//right 3
player.setImageResource(R.drawable.minerdigr3);
}
}
}


private void _setbg(final View _v) {
if (movedata.getString("gamemode", "").equals("adventure")) {
// Only worlds 1 and 2 change the background, and only in adventure mode. Resource 0 removes the
// background.
if (worlds == 1) {
_v.setBackgroundResource(0);
}
if (worlds == 2) {
_v.setBackgroundResource(R.drawable.grass1);
}
}
}

}
