package unnamed;

// Unchecked: AppDatabase catches it around code that throws nothing checked.
public class ParseFault extends RuntimeException {
}
