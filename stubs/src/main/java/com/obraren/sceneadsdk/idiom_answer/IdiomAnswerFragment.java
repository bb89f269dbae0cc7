package com.obraren.sceneadsdk.idiom_answer;

import com.obraren.sceneadsdk.base.PlainFragment;

/**
 * Stand-in for the ad SDK's idiom quiz tab (its questions and rewards come from the SDK's ad
 * service, not part of this build): a plain page.
 */
public class IdiomAnswerFragment extends PlainFragment {

    private String from;

    public static IdiomAnswerFragment newInstance() {
        return new IdiomAnswerFragment();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    protected String getTitle() {
        return "成语答题";
    }
}
