// Stand-in for Glide's com.bumptech.glide.request.transition.Transition (the animation from the placeholder to
// the loaded resource). The stand-in animates nothing and passes null where a Transition is given.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
