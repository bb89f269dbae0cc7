package com.umeng.socialize.media;

/**
 * Stand-in for umeng's shared media base (the share SDK is a share service that no registry
 * serves): what ShareContent carries, a web card or an image.
 */
public abstract class BaseMediaObject {
}
