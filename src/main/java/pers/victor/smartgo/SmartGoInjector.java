package pers.victor.smartgo;

/**
 * 由生成的 "_SmartGo" 类实现，把Intent中的参数注入宿主
 */
public interface SmartGoInjector<T> {

    /**
     * @param host         被注入的宿主
     * @param intentSource 参数来源Intent，为null时使用宿主自身的Intent
     */
    void inject(T host, Object intentSource);
}
