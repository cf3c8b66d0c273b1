// Stand-in for the Zendesk Support SDK (no help-centre server here): an article cannot be fetched, so nothing opens.
package zendesk.configurations;

/** Settings handed on to a Zendesk screen. */
public interface Configuration {
}
