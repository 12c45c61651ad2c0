/*
 * Callback for when an animation ends and for starting the timer sound.
 */
package com.jalvario.teenpatti.utils;

public interface AnimationEndListner {
    void onAnimationEnd();
    void onStartTimerSound();
}
