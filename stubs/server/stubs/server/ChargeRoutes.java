package stubs.server;

/** The stand-in server's routes for the charging-rewards program (com.quavafen.charge, unnamed, com.obraren.sceneadsdk). */
final class ChargeRoutes {

    private ChargeRoutes() {
    }

    static void register(StandInServer server) {
    }
}
