/* Stand-in for the game engine, which can't be had here: no script engine, no renderer, no update server. */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
