/*
 * Implements the rewarded video model's factory, with only a constructor that takes a context.
 */
package com.selrorex.app;

import android.content.Context;

import com.selrorex.model.ads.rewarded_video.RewardedVideoModel;

public final class RewardedVideoFactory implements RewardedVideoModel.Factory {

    public RewardedVideoFactory(Context context) {
    }
}
