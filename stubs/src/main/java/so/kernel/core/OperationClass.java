// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.Arrays;

/**
 * A way to open a document: the statuses it is valid on and its send operations.
 */
public class OperationClass extends Operation {
    private final String[] statuses;
    private final Operation[] events;

    public OperationClass(int id, String name, String humanName, String[] statuses, Operation... events) {
        super(id, name, humanName, null);
        this.statuses = statuses;
        this.events = events;
    }

    public Operation[] getEvents() {
        return events;
    }

    public boolean isValidOn(String status) {
        return Arrays.asList(statuses).contains(status);
    }

    @Override
    public boolean inFind() {
        return statuses.length > 0;
    }

    @Override
    public int eventsNumber() {
        return events.length;
    }
}
