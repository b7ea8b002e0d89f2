package app.drawable;

import android.graphics.drawable.Animatable;

import animation.ActionCallback;

// Animatable that accepts an animation callback.
public interface AnimatableWithCallback extends Animatable {
    /**
     * Lets callers observe this animation through the given ActionCallback.
     */
    void registerAnimationCallback(ActionCallback callback);
}
