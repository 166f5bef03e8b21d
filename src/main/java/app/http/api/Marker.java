package app.http.api;

public interface Marker {
}
