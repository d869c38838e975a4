// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * An operation of a document: its id, its name and the name the user sees.
 */
public abstract class AbstractOperation {
    private final int id;
    private final String name;
    private final String humanName;

    protected AbstractOperation(int id, String name, String humanName) {
        this.id = id;
        this.name = name;
        this.humanName = humanName;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHumanName() {
        return humanName;
    }

    public String getIcon() {
        return "img/" + name + ".gif";
    }

    @Override
    public String toString() {
        return humanName;
    }
}
