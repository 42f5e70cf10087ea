/*
 * Draws a fixed 36-pixel square grid cell holding an item stack, whose background lightens on
 * hover and whose border colour shows ownership. Callers chain the fluent setters for left and
 * right click actions and for the two ownership flags, and draw reads the flags each frame to
 * choose the outline. onMouseDown sends button 1 to the right-click action and every other button
 * to the left-click action, then reports the press as handled.
 */
package de.brarelia.manamod.gui;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import net.minecraft.class_1799;

public class SvaGridItemComponent extends BaseComponent {
	private static final int SIZE = 36;
	private static final int ICON_SIZE = 16;
	private static final int BG_NORMAL = 0xFF1A1D1A;
	private static final int BG_HOVERED = 0xFF262B25;
	private static final int BORDER_NORMAL = 0xFF3A3F47;
	private static final int BORDER_HOVERED = 0xFF3AA856;
	private static final int BORDER_OWNED_BY_ME = 0xFFFF9900;
	private static final int BORDER_OWNED_BY_ME_HOVERED = 0xFFFFB84D;
	private static final int BORDER_OWNED_BY_TARGET = 0xFF3399FF;
	private static final int BORDER_OWNED_BY_TARGET_HOVERED = 0xFF66B8FF;
	private static final int RIGHT_MOUSE_BUTTON = 1;

	private final class_1799 stack;
	private Runnable onClick = () -> {
	};
	private Runnable onRightClick = () -> {
	};
	/**
	 * Both flags start false, so a cell with neither flag set gets the plain border that turns
	 * green on hover.
	 */
	private boolean ownedByMe = false;
	private boolean ownedByTarget = false;

	public SvaGridItemComponent(class_1799 stack) {
		this.stack = stack;
		this.sizing(Sizing.fixed(SIZE), Sizing.fixed(SIZE));
		this.cursorStyle(CursorStyle.HAND);
	}

	public SvaGridItemComponent onClick(Runnable onClick) {
		this.onClick = onClick;
		return this;
	}

	public SvaGridItemComponent onRightClick(Runnable onRightClick) {
		this.onRightClick = onRightClick;
		return this;
	}

	public SvaGridItemComponent ownedByMe(boolean owned) {
		this.ownedByMe = owned;
		return this;
	}

	public SvaGridItemComponent ownedByTarget(boolean owned) {
		this.ownedByTarget = owned;
		return this;
	}

	@Override
	public boolean onMouseDown(double mouseX, double mouseY, int button) {
		if (button == RIGHT_MOUSE_BUTTON) {
			onRightClick.run();
		} else {
			onClick.run();
		}
		// The base handler runs after the cell's own action, and its result is ignored.
		super.onMouseDown(mouseX, mouseY, button);
		return true;
	}

	@Override
	protected int determineHorizontalContentSize(Sizing sizing) {
		return SIZE;
	}

	@Override
	protected int determineVerticalContentSize(Sizing sizing) {
		return SIZE;
	}

	@Override
	public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
		boolean hovered = isInBoundingBox(mouseX, mouseY);

		context.method_25294(x, y, x + width, y + height, hovered ? BG_HOVERED : BG_NORMAL);

		// When both flags are set, two outlines are drawn: the "me" colour on the edge and the
		// "target" colour inset by 2 pixels. In a 36-pixel cell the inner outline starts at x + 2
		// and is 32 pixels wide.
		if (ownedByMe && ownedByTarget) {
			context.drawRectOutline(x, y, width, height,
					hovered ? BORDER_OWNED_BY_ME_HOVERED : BORDER_OWNED_BY_ME);
			context.drawRectOutline(x + 2, y + 2, width - 4, height - 4,
					hovered ? BORDER_OWNED_BY_TARGET_HOVERED : BORDER_OWNED_BY_TARGET);
		} else if (ownedByMe) {
			context.drawRectOutline(x, y, width, height,
					hovered ? BORDER_OWNED_BY_ME_HOVERED : BORDER_OWNED_BY_ME);
		} else if (ownedByTarget) {
			context.drawRectOutline(x, y, width, height,
					hovered ? BORDER_OWNED_BY_TARGET_HOVERED : BORDER_OWNED_BY_TARGET);
		} else {
			context.drawRectOutline(x, y, width, height,
					hovered ? BORDER_HOVERED : BORDER_NORMAL);
		}

		// Centres the 16-pixel icon; at the fixed size of 36 this is an offset of 10 on each axis,
		// drawn after the outlines so that it sits on top.
		int iconX = x + (width - ICON_SIZE) / 2;
		int iconY = y + (height - ICON_SIZE) / 2;

		context.method_51427(stack, iconX, iconY);
	}
}
