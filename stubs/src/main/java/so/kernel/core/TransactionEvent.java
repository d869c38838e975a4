// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * The server's answer: a result data set, or the exception it raised.
 */
public class TransactionEvent {
    private final DataSet result;
    private final Exception exception;

    public TransactionEvent(DataSet result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public DataSet getResult() {
        return result;
    }

    public DataSet getDataSet() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
