/*
 * Holds app-wide constants: the app name, two server base URLs, a document path for fetching
 * images, and a base64 public key.
 */
package net.garlevel.hbt_wallet.helpers

public const val APP_NAME = "Site Management Wallet"
/**
 * Both bases end with a slash because callers append relative paths; CoilImageLoader picks
 * LIVE_SERVER when currentServer is 1 and TEST_SERVER otherwise.
 */
public const val LIVE_SERVER = "https://live.example/"
public const val TEST_SERVER = "https://test.example/"

/**
 * Placed between a server base and an image id.
 */
public const val IMAGE_SOURCE = "Data/ViewDocument/"

public const val PUBLIC_KEY = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA3edr5V3wy9u1FpIux8ep5+gS8hjUPXJUpkBvs2Vj8AybSFD0sFIXddNvlWhPRk43FLHYVTf8YNok1O5HULvlTF8ZugQByfX/HNYKRJiHEHkQSo/ez7ZyLsvwP4D0nXKzUyhBFlySNyf7VnvjvGnF1pVd3Ox0QfoHodpPn4+Z6ahwrUXe/sf4MUpiG1dvBRlHhY94meZUqWcrbz92FHR7EjFdTa6tlPUtFQQgAwqgrqPpQLXJv5SwmItFBhXau/TEXR6ArG2NbA8TBfzQLdHDpdupKwllvs99PDluQY7CIp7eOQ5rIcgHml2K+DmhnKpI7VGg8wrdkZAbqgllukdXgfaRb3dbWiNJWLDDGofbKnasIQw31GNpey0ZGStZywBTjZqLMtj/Xj1P0Uu2wlIB7oGR7avhQq8/pydD0xIQkU2eUD43/PNJqxgQb6Mwpjrv0TfDNxxxtNUFvgBML9JcuDacECCUfaVdebUGUdGiHSCvZhgSI0oMVJWPgJfB4C+16vGqwq0ADIecdaR3zzPg1x/nusPOEtWR0UoSKH0BuT4g3V6HVCP3XC4nIWeeb1TE+sN4+5QgkdDRdQVHQPYCn91fhg3QfylcGIHm8HZbvY28RLpQTsYgw1FZQbHRy5MI2e9HDn7aYTfASDDFCuvkzoV/75r8XA+zPihqr9+RayECAwEAAQ=="
