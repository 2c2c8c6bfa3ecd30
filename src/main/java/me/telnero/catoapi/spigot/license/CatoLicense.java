/*
 * Keeps a license key loaded from a JSON config file and checks it against a remote HTTP endpoint,
 * storing the outcome in a flag. The constructor works out where the config file lives. onReload
 * passes the mod id and the current key to loadLicense. loadLicense runs the blocking check off
 * the calling thread and sets valid once the check completes, so isValid reads false until a check
 * has finished with a positive answer.
 */
package me.telnero.catoapi.spigot.license;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import me.telnero.catoapi.spigot.config.CatoConfig_spigot;
import me.telnero.catoapi.spigot.config.annotation.ConfigField;

import org.bukkit.Bukkit;

public class CatoLicense extends CatoConfig_spigot {

	private final String modId;
	private boolean valid = false;

	@ConfigField
	public String license = "";

	public CatoLicense(String basePath, String modId) {
		super(resolvePath(basePath));
		this.modId = modId;
	}

	/**
	 * Examples: null or blank gives "license.json"; "plugins/Foo" and "plugins/Foo/" both give
	 * "plugins/Foo/license.json"; "cfg/key.json" is kept as is.
	 */
	private static String resolvePath(String basePath) {
		if (basePath == null || basePath.trim().isEmpty())
			return "license.json";
		String path = basePath.trim();
		if (path.endsWith(".json")) return path;
		if (path.endsWith("/") || path.endsWith("\\")) return path + "license.json";
		return path + "/license.json";
	}

	public String getModId() {
		return modId;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Returns true only when the key is non-blank, the server answers 200 and the JSON body has
	 * "valid" set to true. Any exception, including the 5-second connect or read timeouts, is
	 * logged and reported as false.
	 */
	public static boolean isLicenseValid(String modName, String license) {
		if (license == null || license.trim().isEmpty())
			return false;

		try {
			String apiUrl = "https://licenses.example/api/check?mod=" + URLEncoder.encode(modName, StandardCharsets.UTF_8)
					+ "&license=" + URLEncoder.encode(license, StandardCharsets.UTF_8);

			URL url = URI.create(apiUrl).toURL();

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestProperty("User-Agent", "CatoAPI");

			if (conn.getResponseCode() != 200)
				return false;

			JsonObject json = JsonParser.parseReader(new InputStreamReader(conn.getInputStream())).getAsJsonObject();
			if (!json.has("valid"))
				return false;

			return json.get("valid").getAsBoolean();
		} catch (Exception e) {
			Bukkit.getLogger().severe("Error verifying license: " + e.getMessage());
			return false;
		}
	}

	public void loadLicense(String modName, String license) {
		CompletableFuture.supplyAsync(() -> isLicenseValid(modName, license))
				.thenAccept(result -> {
					if (!result) {
						Bukkit.getLogger().warning("⚠️ Invalid or unregistered license for: " + modName);
						valid = false;
					} else {
						Bukkit.getLogger().info("✅ Valid license for: " + modName);
						valid = true;
					}
				});
	}

	@Override
	protected void onReload() {
		loadLicense(modId, license);
	}
}
