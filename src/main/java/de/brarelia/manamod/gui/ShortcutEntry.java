package de.brarelia.manamod.gui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A configured shortcut button.
 * {@code type} is {@code COMMAND} or {@code CHAT}; {@code text} is what the shortcut sends.
 * {@code icon} is an item id. {@code label} is optional and empty when not set.
 */
public record ShortcutEntry(String type, String icon, String text, String label) {

	public static final String TYPE_COMMAND = "COMMAND";
	public static final String TYPE_CHAT = "CHAT";

	private static final Gson GSON = new Gson();

	public boolean isCommand() {
		// Case-insensitive; any other type, including an unknown one, is treated as not a command.
		return TYPE_COMMAND.equalsIgnoreCase(type);
	}

	public String toJson() {
		return GSON.toJson(this);
	}

	/**
	 * Parses a stored JSON entry, or null if it can't be used. Tolerant of a missing
	 * {@code label} and rejects entries with no text.
	 */
	public static ShortcutEntry fromJson(String json) {
		try {
			JsonObject o = JsonParser.parseString(json).getAsJsonObject();
			String text = str(o, "text", "");
			// An entry whose text is missing, null or only whitespace is rejected as unusable.
			if (text.isBlank()) return null;
			return new ShortcutEntry(
					str(o, "type", TYPE_COMMAND),
					str(o, "icon", "minecraft:paper"),
					text,
					str(o, "label", ""));
		} catch (Exception e) {
			return null;
		}
	}

	private static String str(JsonObject o, String key, String fallback) {
		// A JSON null counts as missing, so the fallback applies.
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
	}
}
