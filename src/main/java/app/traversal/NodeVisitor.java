package app.traversal;

import org.jsoup.nodes.Node;

/**
 * Called by a node walk: d on entering a node, g on leaving it, each with the node's depth below
 * the root.
 */
public interface NodeVisitor {
    void d(Node node, int depth);

    void g(Node node, int depth);
}
