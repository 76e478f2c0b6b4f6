package app.ad;

/** The SDK's settings; nothing reads any yet. */
public class AdConfig {
}
