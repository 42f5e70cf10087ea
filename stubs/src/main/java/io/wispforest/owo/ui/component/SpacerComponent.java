// Stand-in for owo-lib's SpacerComponent, written from the mod's callers: empty room in a flow.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Sizing;

public class SpacerComponent extends BaseComponent {

    /** Takes {@code percent} of what its flow has left, on both axes. */
    protected SpacerComponent(int percent) {
        this.sizing(Sizing.expand(percent), Sizing.expand(percent));
    }

    /** Draws nothing: not listed in the console's tree. */
    @Override
    public String standin$describe() {
        return null;
    }
}
