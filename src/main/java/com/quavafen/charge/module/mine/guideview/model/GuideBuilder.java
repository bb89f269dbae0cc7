package com.quavafen.charge.module.mine.guideview.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: the views it highlights.
 */
public class GuideBuilder {

    private final List<HighLight> highLights = new ArrayList<>();

    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    public GuideBuilder addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
