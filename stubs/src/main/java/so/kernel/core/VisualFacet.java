// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * A binding between a control and the data, redrawn when the data change.
 */
public interface VisualFacet {
    void refresh();
}
