/*
 * Stand-in for the host's logger, over java.util.logging.
 */
package kd.ebg.egf.common.log;

import java.util.logging.Logger;

public class EBGLogger {
    private Logger logger = Logger.getLogger(EBGLogger.class.getName());

    public static EBGLogger getInstance() {
        return new EBGLogger();
    }

    public EBGLogger getLogger(Class<?> clazz) {
        logger = Logger.getLogger(clazz.getName());
        return this;
    }

    public void info(String message) {
        logger.info(message);
    }
}
