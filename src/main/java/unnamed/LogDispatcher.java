/*
 * Routes one log call to a LogSink picked from the host's sinks by the level's ordinal and two
 * flags. It then forwards the format with as many of the string arguments as the sink overloads
 * accept.
 */
package unnamed;

import java.util.List;

public final class LogDispatcher {
    public final LogHost host;

    public LogDispatcher(LogHost host) {
        this.host = host;
    }

    /**
     * Ordinals 1 and 4 choose among three sinks. allowEmulator is checked first; otherwise
     * allowArm selects the second sink, and with both false the default sink is used. For example,
     * ordinal 4 with allowEmulator false and allowArm true gives level4SecondSink. Ordinals 0 and
     * 3 have one sink each, and any other ordinal, such as 2, goes to fallbackSink.
     */
    public final void log(LogLevel level, String format, List<String> args, boolean allowEmulator, boolean allowArm) {
        int ordinal = level.ordinal();
        LocaleContext host = this.host;

        LogSink logger;
        switch (ordinal) {
            case 0:
                logger = host.sinks().level0Sink;
                break;
            case 1:
                if (allowEmulator) {
                    logger = host.sinks().level1FirstSink;
                    break;
                }
                if (!allowArm) {
                    logger = host.sinks().level1DefaultSink;
                    break;
                }
                logger = host.sinks().level1SecondSink;
                break;
            case 4:
                if (allowEmulator) {
                    logger = host.sinks().level4FirstSink;
                    break;
                }
                if (!allowArm) {
                    logger = host.sinks().level4DefaultSink;
                    break;
                }
                logger = host.sinks().level4SecondSink;
                break;
            case 3:
                logger = host.sinks().level3Sink;
                break;
            default:
                logger = host.sinks().fallbackSink;
                break;
        }
        // Only lists of one to three entries are forwarded. An empty list, or one with four or
        // more entries, logs the format alone and drops every argument.
        int argCount = args.size();
        switch (argCount) {
            case 1:
                String arg0 = args.get(0);
                logger.log(format, arg0);
                return;
            case 2:
                String arg1 = args.get(0);
                String arg2 = args.get(1);
                logger.log(format, arg1, arg2);
                return;
            case 3:
                String arg3 = args.get(0);
                String arg4 = args.get(1);
                String arg5 = args.get(2);
                logger.log(format, arg3, arg4, arg5);
                return;
            default:
                logger.log(format);
                return;
        }
    }
}
