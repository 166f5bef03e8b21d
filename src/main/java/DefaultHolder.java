public class DefaultHolder {
}
