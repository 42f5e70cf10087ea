package de.brarelia.manamod.gui;

/** The outcome of a finished quiz run. */
public record QuizResult(int correct, int total, long timeMs, String server) {}
