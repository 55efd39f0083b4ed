// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the reward a watched video earns
// (the project reads nothing of it).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
