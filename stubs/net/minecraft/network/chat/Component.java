// Stand-in for the game's Component.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {

    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    // null for a literal text
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237119_() {
        return m_237113_("");
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        // Uses String.format on the LANGUAGE text, not the game's loaded language.
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args);
    }
}
