package com.obraren.sceneadsdk.news.home.data;

/**
 * Stand-in for the ad SDK's news feed page data (the feed comes from the SDK's service, not part
 * of this build); callers only hand it on.
 */
public class NewsHomeDataBean {
}
