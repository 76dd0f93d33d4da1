// Stand-in for BubbleShowCase's com.elconfidencial.bubbleshowcase.BubbleShowCaseSequence: shows its bubbles one
// after another, each when the one before is dismissed.
package com.elconfidencial.bubbleshowcase;

import java.util.ArrayList;
import java.util.List;

public class BubbleShowCaseSequence {

    private final List<BubbleShowCaseBuilder> showCases = new ArrayList<>();

    public BubbleShowCaseSequence addShowCase(BubbleShowCaseBuilder builder) {
        showCases.add(builder);
        return this;
    }

    public void show() {
        show(0);
    }

    private void show(int index) {
        if (index >= showCases.size()) return;
        BubbleShowCaseBuilder builder = showCases.get(index);
        builder.onDismiss = () -> show(index + 1);
        builder.show();
    }
}
