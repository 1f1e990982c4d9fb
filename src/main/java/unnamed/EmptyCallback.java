package unnamed;

public final class EmptyCallback implements EventCallback {
    @Override
    public final void onEvent(Event event, EventContext eventContext) {
    }
}
