// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.interfaces;

/**
 * A document or sub-document.
 */
public interface DocumentInterface {
}
