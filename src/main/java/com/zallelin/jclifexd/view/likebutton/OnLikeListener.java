package com.zallelin.jclifexd.view.likebutton;

/**
 * Told when a like button is switched on or off.
 */
public interface OnLikeListener {

    void liked();

    void unLiked();
}
