/*
 * Keeps the current push status in an immutable State behind a volatile field, so readers on other
 * threads see each update whole. The status is initially null.
 */
package unnamed;

public final class StatusManager {
    private volatile State current = new State(null);

    public void setStatus(PushStatus status) {
        current = new State(status);
    }

    public State getCurrent() {
        return current;
    }

    public static final class State {
        private final PushStatus status;

        State(PushStatus status) {
            this.status = status;
        }

        public PushStatus getStatus() {
            return status;
        }
    }
}
