// Stand-in for the game's KeyMapping.
package net.minecraft.client;

public class KeyMapping {

    public final String name;
    public final int key;
    public final String category;
    int clickCount;

    /**
     * Unlike the game's constructor, this files the mapping nowhere.
     */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
