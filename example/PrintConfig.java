import io.quarkus.runtime.ApplicationConfig;
import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Does the host's part: gets the config, prints the profile, the application name and version,
 * and each argument "name" or "name:type" read as that type (String when none is given).
 */
public class PrintConfig {
    public static void main(String[] args) throws Exception {
        SmallRyeConfig config = ConfigProvider.getConfig().unwrap(SmallRyeConfig.class);
        ApplicationConfig application = config.getConfigMapping(ApplicationConfig.class);
        System.out.println("profile=" + config.getProfiles());
        System.out.println("name=" + application.name().orElse(""));
        System.out.println("version=" + application.version().orElse(""));
        for (String arg : args) {
            String[] parts = arg.split(":", 2);
            Class<?> type = parts.length == 2 ? Class.forName(parts[1]) : String.class;
            System.out.println(parts[0] + "=" + config.getValue(parts[0], type));
        }
    }
}
