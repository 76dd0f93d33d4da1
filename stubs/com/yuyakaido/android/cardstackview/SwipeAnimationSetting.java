// Stand-in for CardStackView's com.yuyakaido.android.cardstackview.SwipeAnimationSetting, built with its Builder.
// The stand-in layout manager does not animate the card swipe, so the direction, length and interpolator
// are accepted and not kept.
package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {

    public static class Builder {

        public Builder setDirection(Direction direction) {
            return this;
        }

        public Builder setDuration(int duration) {
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting();
        }
    }
}
