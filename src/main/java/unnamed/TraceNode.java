/*
 * Immutable trace entry holding a start time, a name and a parent reference. The parent references
 * link nodes into a chain that callers can walk upward from any node.
 */
package unnamed;

public final class TraceNode {
    public final long startTime;
    public final String name;
    public final TraceNode parent;

    public TraceNode(long startTime, String name, TraceNode parent) {
        this.startTime = startTime;
        this.name = name;
        this.parent = parent;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final String getName() {
        return name;
    }

    public final TraceNode getParent() {
        return parent;
    }
}
