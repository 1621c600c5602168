// Stand-in for the game's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(final String namespace, final String path) {
        return new Identifier(namespace, path);
    }

    /**
     * Null unless the namespace is [a-z0-9_.-] and the path [a-z0-9/._-]; an empty or missing
     * namespace means "minecraft".
     */
    public static Identifier tryParse(final String text) {
        final int colon = text.indexOf(':');
        final String namespace = colon < 1 ? "minecraft" : text.substring(0, colon);
        final String path = text.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9/._-]*") ? new Identifier(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
