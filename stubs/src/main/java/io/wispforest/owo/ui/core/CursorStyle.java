// Stand-in for owo-lib's CursorStyle, written from the mod's callers: the pointer shape over a component (no pointer here).
package io.wispforest.owo.ui.core;

public enum CursorStyle { NONE, POINTER, TEXT, HAND, MOVE }
