// Host stand-in, not the real game.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** Null when invalid. */
    public static Identifier tryParse(String text) {
        int colon = text.indexOf(':');
        Identifier id = colon < 0 ? new Identifier("minecraft", text)
                : new Identifier(text.substring(0, colon), text.substring(colon + 1));
        // Empty parts give null; the game treats empty namespace as minecraft.
        return id.namespace.matches("[a-z0-9_.-]+") && id.path.matches("[a-z0-9_./-]+") ? id : null;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
