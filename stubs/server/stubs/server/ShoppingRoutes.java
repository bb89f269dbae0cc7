package stubs.server;

/** The stand-in server's routes for the shopping program (com.obraren.vipgift). */
final class ShoppingRoutes {

    private ShoppingRoutes() {
    }

    static void register(StandInServer server) {
    }
}
