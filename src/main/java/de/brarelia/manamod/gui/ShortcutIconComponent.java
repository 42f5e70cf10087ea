/*
 * Draws a fixed 36-pixel square button with an item stack centred on a background that lightens on
 * hover, outlined in a border colour pair supplied by the caller. Callers attach actions through
 * the fluent onClick and onRightClick setters. onMouseDown sends button 1 to the right-click
 * action and every other button to the left-click action.
 */
package de.brarelia.manamod.gui;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import net.minecraft.class_1799;

public class ShortcutIconComponent extends BaseComponent {
	private static final int SIZE = 36;
	private static final int ICON_SIZE = 16;
	private static final int BG_NORMAL = 0xFF1A1D1A;
	private static final int BG_HOVERED = 0xFF262B25;
	private static final int RIGHT_MOUSE_BUTTON = 1;

	private final class_1799 stack;
	/**
	 * Defaults to a no-op, so a click before a setter is called does nothing rather than failing
	 * on null.
	 */
	private Runnable onClick = () -> {
	};
	private Runnable onRightClick = () -> {
	};
	private final int borderColor;
	private final int borderColorHovered;

	public ShortcutIconComponent(class_1799 stack, int borderColor, int borderColorHovered) {
		this.stack = stack;
		this.borderColor = borderColor;
		this.borderColorHovered = borderColorHovered;
		this.sizing(Sizing.fixed(SIZE), Sizing.fixed(SIZE));
		this.cursorStyle(CursorStyle.HAND);
	}

	public ShortcutIconComponent onClick(Runnable onClick) {
		this.onClick = onClick;
		return this;
	}

	public ShortcutIconComponent onRightClick(Runnable onRightClick) {
		this.onRightClick = onRightClick;
		return this;
	}

	@Override
	public boolean onMouseDown(double mouseX, double mouseY, int button) {
		if (button == RIGHT_MOUSE_BUTTON) {
			onRightClick.run();
		} else {
			onClick.run();
		}
		super.onMouseDown(mouseX, mouseY, button);
		// Returns true for every button, so the press is always reported as handled after the
		// action runs.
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
		context.drawRectOutline(x, y, width, height, hovered ? borderColorHovered : borderColor);

		// Centres the 16-pixel icon; at the fixed size of 36 this is an offset of (36 - 16) / 2 =
		// 10 on each axis.
		int iconX = x + (width - ICON_SIZE) / 2;
		int iconY = y + (height - ICON_SIZE) / 2;
		context.method_51427(stack, iconX, iconY);
	}
}
