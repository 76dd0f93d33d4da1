// Stand-in for Glide's com.bumptech.glide.Priority. The stand-in loads every request as it comes, so a
// priority is accepted and does not reorder anything.
package com.bumptech.glide;

public enum Priority {
    /**
     * Glide also defines IMMEDIATE, NORMAL and LOW.
     */
    HIGH
}
