package de.brarelia.manamod.gui;

import java.util.List;

/** One multiple-choice question: the lore lines, the name choices, and the correct index. */
public record QuizQuestion(List<String> lore, List<String> choices, int correctIndex) {}
