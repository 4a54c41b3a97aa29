package unnamed;

/**
 * Values for DecodeThreadInfo.state. New instances start as ALLOW.
 */
public enum ThreadState {
    CANCEL, ALLOW
}
