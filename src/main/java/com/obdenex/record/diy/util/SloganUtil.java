/*
 * Serves one of seven four-line verses, chosen by an index stored under sp_key in the smk_sp
 * preferences file. getCurrentSlogans reads the stored index and returns its verse, and
 * advanceIndex steps the index from 0 through 6 and back to 0.
 */
package com.obdenex.record.diy.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SloganUtil {

    /**
     * Indexes 0 to 5 each pick their own verse; 6 and any other value, negative ones included,
     * fall to the last verse.
     */
    public static List<String> getSlogans(int pos) {
        List<String> slogans = new ArrayList<>();
        if (pos == 0) {
            slogans.add("吞云吐雾一根烟");
            slogans.add("飘飘然然似神仙");
            slogans.add("拦镜自顾当醒悟");
            slogans.add("黄口黑牙一瘪三");

        } else if (pos == 1){
            slogans.add("山外青山楼外楼");
            slogans.add("老爸吸烟几时休");
            slogans.add("烟味熏得儿子醉");
            slogans.add("书本放毒作面具");

        } else if (pos == 2){
            slogans.add("锄禾日当午");
            slogans.add("戒烟真辛苦");
            slogans.add("谁知手中烟");
            slogans.add("根根皆有毒");

        } else if (pos == 3){
            slogans.add("清明时节雨纷纷");
            slogans.add("戒烟瘾君欲断魂");
            slogans.add("借问良方何处有");
            slogans.add("医生刺痛你灵魂");

        } else if (pos == 4){
            slogans.add("戒烟不容易");
            slogans.add("打卡写日记");
            slogans.add("再难也要忍");
            slogans.add("做人一口气");

        } else if (pos == 5){
            slogans.add("近来在戒烟");
            slogans.add("今天第十天");
            slogans.add("天天都难熬");
            slogans.add("如在油锅煎");

        } else {
            slogans.add("戒烟食色欲双增");
            slogans.add("面红耳赤肉墩墩");
            slogans.add("人见人爱人缘好");
            slogans.add("越看越像福中人");
        }
        return slogans;
    }

    public static List<String> getCurrentSlogans(Context context) {
        SpHelper spHelper = new SpHelper(context, "smk_sp");
        // An index that was never stored reads as 0, giving the first verse.
        int pos = spHelper.getInt2("sp_key", 0);
        return getSlogans(pos);
    }

    public static void advanceIndex(Context context) {
        SpHelper spHelper = new SpHelper(context, "smk_sp");
        int pos = spHelper.getInt2("sp_key", 0);
        // At 6 the index wraps to 0, so successive calls cycle 0, 1, …, 6, 0; a stored value above
        // 6 keeps rising but still shows the last verse.
        if (pos == 6) {
            spHelper.putInt2("sp_key", 0);
        } else {
            spHelper.putInt2("sp_key", ++pos);
        }
    }


}
