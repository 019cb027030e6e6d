// Stand-in for the Mobile Ads SDK banner: draws an amber "Ad" box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * d));
        paint.setTextSize(16 * d);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        Log.i("AdView", "ad unit " + adUnitId);
    }

    /**
     * Only logs; the real AdView requests an ad over the network.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getSuggestedMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFFFC107);
        paint.setColor(Color.BLACK);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText("Ad", getWidth() / 2f, y, paint);
    }
}
