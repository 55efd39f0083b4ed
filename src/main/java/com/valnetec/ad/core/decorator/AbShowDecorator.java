/*
 * Implements the "abShow" decorator. It hides the builders listed under "hide", applies a
 * percentage gate, then shows at most one builder from "show". With zs_video_num at 0 it shows the
 * first ready builder. Otherwise it uses the event's attention counters: a gap rule decides which
 * triggers act, and a count rule chooses shows[0] (normal) or shows[1] (video). In the counted
 * mode, each show is recorded under the event's attention id before going through builderShow.
 */
package com.valnetec.ad.core.decorator;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdAttention;
import com.valnetec.ad.core.utils.AdActionRecordUtils;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.core.utils.Utils;
import com.valnetec.common.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * <p> 装饰器 </p>
 */
public  class AbShowDecorator extends AbstractAdDecorator {
    public static  Class LOG = AbShowDecorator.class;
    //插屏/视频插屏是否改版：-1：一直是视频插屏  0：一直是普通插屏 其他正数：前面多少次是普通，接下来的触发节点是视频
    public int zsVideoNum = 0;
    //插屏/视频插屏 之间间隔num次，-1表示每次都满足条件，0表示不执行事件。
    public int zsFullScreenGapNum = 0;
    //触发次数
    public int invokeCount = 0;
    //触发概率（百分比）
    public int zsFullScreenSkillRate = 0;

    @Override
    public String getName() {
        return "abShow";
    }

    @Override
    public void defaultsSet() {
    }

    @Override
    public void entryLogic(Map<String, String> config, PageAdEvent event) {
        AdLog.d(LOG, "abShow装饰器entryLogic");

        List<AdCoCoBuilder> hides = getAdCoCoBuilder(config.get("hide"));
        if (hides != null && hides.size() > 0) {
            for (AdCoCoBuilder b : hides) {
                b.hideLogic();
            }
        }
        // The fields are reset and reloaded on every entry, with defaults of video num 0, gap -1
        // and rate 100.
        invokeCount = 0;
        zsVideoNum = AdConfig.intValue(config, "zs_video_num", 0);
        zsFullScreenGapNum = AdConfig.intValue(config, "zs_full_screen_gap_num", -1);
        zsFullScreenSkillRate = AdConfig.intValue(config, "zsFullScreenSkillRate", 100);
        // The gate comes after the hides, so a rejected trigger still hides the "hide" builders.
        if(!ratioCtr(zsFullScreenSkillRate)){
            AdLog.d(LOG, "abShow概率不满足");
            return;
        }
        AdLog.d(LOG, "zsVideoNum=" + zsVideoNum);
        List<AdCoCoBuilder> shows = getAdCoCoBuilder(config.get("show"));
        if (zsVideoNum == 0) {
            //没有进行触发计数统计和根据条件判断。
            if (shows != null && shows.size() > 0) {
                for (AdCoCoBuilder b : shows) {
                    if (b.ready()) {
                        AdLog.d(LOG, b.getBid() + "(" + b.getAdPosID() + ")广告准备好，将显示");
                        builderShow(event, b);
                        break;
                    } else {
                        AdLog.d(LOG, b.getBid() + "(" + b.getAdPosID() + ")广告未准备好！");
                    }
                }
            }
        } else {
            AdLog.d(LOG, "zsVideoNum>0");
            // The event must carry an attention entity here. attentionCount counts triggers, and
            // executeAttentionCount counts executions recorded by recordExecute.
            AdAttention.AttentionEntity attentionEntity = event.getAttentionEntity();
            int currentTimes = attentionEntity.attentionCount;
            int executeEventTimes=attentionEntity.executeAttentionCount;
            AdLog.d(LOG, "currentTimes="+currentTimes+" zsVideoNum="+zsVideoNum);
            AdLog.d(LOG, "executeEventTimes="+executeEventTimes+" zsFullScreenGapNum="+zsFullScreenGapNum);
            //满足gap条件的触发点
            boolean get_event=false;
            if(zsFullScreenGapNum==-1){
                //每次进入事件都符合
                get_event=true;
                AdLog.d(LOG, "zsFullScreenGapNum=-1，每次进入事件都满足条件");
            }else if(zsFullScreenGapNum!=0 && (currentTimes-1) % (zsFullScreenGapNum+1) == 0){
                 get_event=true;
            }
            if(!get_event){
                AdLog.d(LOG,"事件条件不满足，不执行事件");
                return;
            }
            if(zsVideoNum == -1){
                AdLog.d(LOG,"-1每次都展示视频插屏");
                if (shows != null && shows.size() > 1 && shows.get(1) != null) {
                    recordExecute(event);
                    builderShow(event, shows.get(1));
                }
            }else if(zsVideoNum == 0){
                AdLog.d(LOG,"0每次都展示普通插屏");
                if (shows != null && shows.size() > 0 && shows.get(0) != null) {
                    recordExecute(event);
                    builderShow(event, shows.get(0));
                }
            }else{
                //每zsVideoNum+1次执行中展示一次视频插屏
                if((executeEventTimes+1)%(zsVideoNum+1)==0){
                    AdLog.d(LOG,"次数满足，展示视频插屏");
                    if (shows != null && shows.size() > 1 && shows.get(1) != null) {
                        recordExecute(event);
                        builderShow(event, shows.get(1));
                    }
                }else{
                    AdLog.d(LOG,"次数不满足，展示普通插屏");
                    if (shows != null && shows.size() > 0 && shows.get(0) != null) {
                        recordExecute(event);
                        builderShow(event, shows.get(0));
                    }
                }
            }
        }
    }

    /**
     * 概率控制
     */
    public boolean ratioCtr(int ratio){
        // A rate of 0 always rejects and 100 always accepts. Otherwise, if Utils.randomInt(100)
        // yields 0 to 99, the draw runs 1 to 100; for example, a rate of 30 passes on draws 1 to
        // 30. An exception makes the gate pass.
        try {
            if(ratio==0){
                return false;
            } if(ratio==100){
                return true;
            }else{
                int random = Utils.randomInt(100) + 1;
                if(random<=ratio){
                    return true;
                }else{
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e(LOG, "概率控制配置错误，请检查！");
        }
        return true;
    }

    /**
     * 记录执行次数
     */
    public void recordExecute(PageAdEvent event){
        // Executions are recorded only when the event has a non-empty attention id.
        if(StringUtils.isNotEmpty(event.getAttentionId())){
            AdActionRecordUtils.recordExecute(event.getAttentionId());
        }
    }

    @Override
    public void exitLogic() {
    }
}
