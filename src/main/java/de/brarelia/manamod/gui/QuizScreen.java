/*
 * Runs a timed multiple-choice quiz over a fixed list of questions, showing each question's lore
 * lines and one fixed-width button per choice. build lays out a full-screen root and a padded
 * content column, then showQuestion fills that column for the current index. answer records the
 * pick, recolours the buttons and arms a countdown, and method_25393 counts it down before showing
 * the next question or calling finish. finish submits the score through QuizApi and replaces this
 * screen with a QuizResultScreen; index, correct, answered and running are the state these steps
 * share.
 */
package de.brarelia.manamod.gui;

import de.brarelia.manamod.feature.QuizApi;
import de.brarelia.manamod.util.LegacyText;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the pop quiz: shows one question at a time as a set of answer buttons
 */
public class QuizScreen extends BaseOwoScreen<FlowLayout> {

	/**
	 * Read by index with no size check, so an empty list fails as soon as build shows the first
	 * question.
	 */
	private final List<QuizQuestion> questions;
	private final String serverKey;
	private FlowLayout content;
	/**
	 * Zero-based position in questions; the header shows it as index + 1.
	 */
	private int index = 0;
	private int correct = 0;
	/**
	 * Fixed when the screen object is constructed, so both the running timer and the submitted
	 * time count from construction.
	 */
	private final long startMs = System.currentTimeMillis();
	/**
	 * Cleared only by finish, after which clicks and countdowns do nothing and the timer is no
	 * longer drawn.
	 */
	private boolean running = true;

	private final List<ButtonComponent> answerButtons = new ArrayList<>();
	/**
	 * True from a click until the next question appears; it blocks further answers and enables the
	 * countdown.
	 */
	private boolean answered = false;
	private int nextDelayTicks = 0;

	private static final ButtonComponent.Renderer GREEN =
			ButtonComponent.Renderer.flat(0xFF2E7D32, 0xFF3AA856, 0xFF2E7D32);
	private static final ButtonComponent.Renderer RED =
			ButtonComponent.Renderer.flat(0xFF8B2E2E, 0xFFA83A3A, 0xFF8B2E2E);

	public QuizScreen(List<QuizQuestion> questions, String serverKey) {
		super(class_2561.method_43470("SVA Quiz"));
		this.questions = questions;
		this.serverKey = serverKey;
	}

	@Override
	protected @NotNull OwoUIAdapter<FlowLayout> createAdapter() {
		return OwoUIAdapter.create(this, Containers::verticalFlow);
	}

	@Override
	protected void build(FlowLayout root) {
		root.surface(Surface.flat(0xFF0D0F0D)).sizing(Sizing.fill(100), Sizing.fill(100));

		content = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
		content.gap(10);
		// The 120-pixel top padding leaves room for the large question mark that method_25394
		// draws at y 66.
		content.horizontalAlignment(HorizontalAlignment.CENTER).padding(Insets.of(120, 24, 24, 24));
		root.child(content);

		showQuestion();
	}

	private void showQuestion() {
		content.clearChildren();
		answered = false;
		// Cleared with the children so that button positions line up with the new question's
		// choice indices.
		answerButtons.clear();
		QuizQuestion q = questions.get(index);

		content.child(Components.label(class_2561.method_43470("Question " + (index + 1) + " / " + questions.size())
				.method_27694(s -> s.method_36139(0xFF9A9A9A))));
		content.child(Components.label(class_2561.method_43470("Which item has this lore?")
				.method_27694(s -> s.method_36139(0xFF9A9A9A))));
		for (String line : q.lore()) {
			content.child(Components.label(LegacyText.parse(line)));
		}

		FlowLayout answers = Containers.verticalFlow(Sizing.content(), Sizing.content());
		answers.gap(6).horizontalAlignment(HorizontalAlignment.CENTER);
		List<String> choices = q.choices();
		for (int i = 0; i < choices.size(); i++) {
			// A per-iteration copy, because the lambda can only capture an effectively final
			// variable.
			int choice = i;
			ButtonComponent btn = Components.button(class_2561.method_43470(choices.get(i)),
					b -> answer(choice));
			btn.horizontalSizing(Sizing.fixed(260));
			answerButtons.add(btn);
			answers.child(btn);
		}
		content.child(answers);
	}

	private void answer(int choice) {
		// Ignores a second click while feedback is showing, and any click after finish.
		if (answered || !running) return;
		answered = true;
		int correctIdx = questions.get(index).correctIndex();
		if (choice == correctIdx) {
			correct++;
		}

		// Only the correct and the chosen buttons are recoloured. For example, correctIdx 2 and
		// choice 0 turn button 2 green and button 0 red, while choice 2 only turns button 2 green.
		for (int i = 0; i < answerButtons.size(); i++) {
			if (i == correctIdx) {
				answerButtons.get(i).renderer(GREEN);
			} else if (i == choice) {
				answerButtons.get(i).renderer(RED);
			}
		}

		// Brief pause so the player sees the feedback, then move on
		nextDelayTicks = 18;
	}

	@Override
	public void method_25393() {
		super.method_25393();
		// The pre-decrement means a delay of 18 advances on the 18th call (17, 16, … 0).
		if (answered && running && --nextDelayTicks <= 0) {
			answered = false;
			index++;
			if (index >= questions.size()) {
				finish();
			} else {
				showQuestion();
			}
		}
	}

	private void finish() {
		running = false;
		long timeMs = System.currentTimeMillis() - startMs;
		// The score is submitted before the result screen replaces this one.
		QuizApi.submitScore(correct, questions.size(), timeMs, serverKey);
		field_22787.method_1507(new QuizResultScreen(new QuizResult(correct, questions.size(), timeMs, serverKey)));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		var font = field_22787.field_1772;
		int cx = field_22789 / 2;
		int cy = 66;
		float scale = 5.0F;
		var m = context.method_51448();
		m.pushMatrix();
		// Translating before scaling keeps the centre at (cx, 66) while the glyph offsets below
		// are multiplied by 5, so half the unscaled width and height centre the enlarged "?".
		m.translate(cx, cy);
		m.scale(scale, scale);
		context.method_51433(font, "?", -font.method_1727("?") / 2, -font.field_2000 / 2, 0xFFFFD54A, true);
		// Popping restores the matrix so that the timer text is drawn unscaled.
		m.popMatrix();

		if (running) {
			String t = formatTime(System.currentTimeMillis() - startMs);
			// Right-aligned so that the text ends 8 pixels from the screen's right edge.
			context.method_51433(font, t, field_22789 - font.method_1727(t) - 8, 8, 0xFFFFFFFF, true);
		}
	}

	/**
	 * Truncates to tenths; for example, 75430 ms gives totalSec 75, min 1, sec 15, tenths 4, so
	 * "1:15.4".
	 */
	static String formatTime(long ms) {
		long totalSec = ms / 1000;
		long min = totalSec / 60;
		long sec = totalSec % 60;
		long tenths = (ms % 1000) / 100;
		return String.format("%d:%02d.%d", min, sec, tenths);
	}

	@Override
	public void method_25419() {
		// Closing clears the screen without calling finish, so a quiz left early submits no score.
		field_22787.method_1507(null);
	}
}
